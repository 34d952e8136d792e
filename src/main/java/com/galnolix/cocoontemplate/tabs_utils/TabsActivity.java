/*
 * Base activity that shows one fragment at a time in a placeholder container and switches
 * fragments from either a BottomNavigationView or a CustomBottomTabsBar. A subclass passes its
 * fragment classes to setFragmentClasses, then calls one initBottomNavigation overload with the
 * bar, saved state, container id and menu ids. A tab position indexes both the fragment class
 * array and the menu id list. On first launch, flags set by the subclass pick the starting tab and
 * a posted runnable shows it; on recreation the saved position reselects the bar. Each selection
 * goes through changeFragment and then the abstract onTabSelected.
 */
package com.galnolix.cocoontemplate.tabs_utils;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galnolix.cocoontemplate.base_classes.CocoonActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public abstract class TabsActivity extends CocoonActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        CustomBottomTabsBar.OnCustomBottomTabBarListener {

    /**
     * Position i holds the fragment class shown for tab i; the class names also serve as fragment
     * tags.
     */
    private Class[] fragmentClasses;
    private BottomNavigationView bottomNavigation;
    private CustomBottomTabsBar customBottomTabsBar;

    /**
     * Used to detach every other tab's fragment; rebuilt each time setFragmentClasses is called.
     */
    private List<String> tagsList;
    private int placeholderId;

    /**
     * Filled by initBottomNavigation in call order, so a second call appends rather than replaces.
     */
    private List<Integer> menuIds = new ArrayList<>();


    public static final String LAST_TAB_SELECTED = "last_tab_selected";
    public static final String CHECK_ONE_TIME_KEY = "check_one_time";

    public static final String SPECIAL_OFFER_ID = "special_offer_id";
    public static final String COME_FROM_NOT = "come_from_noti";
    public static final String COME_FROM_NOTI_USAGE_ALERT = "come_from_noti_usage_alert";
    public static final String MSISDN_FROM_NOTI_USAGE_ALERT = "msisdn_from_noti_usage_alert";

    protected Boolean checkSessionOneTime = true;

    /**
     * Copied, with the notification flags, into each new fragment's arguments in changeFragment.
     */
    protected String offerId = "-1L", msisdn = "";
    protected Boolean shouldLoadAccountTab = false, shouldLoadMenuTab = false;


    /**
     * Position of the shown tab, saved in onSaveInstanceState and read back on recreation.
     */
    public int lastSelectedItem = 0;

    protected boolean comeFromNotificationForOffers = false;
    protected Boolean shouldOpenTheShopFromNotification = false;
    protected boolean back_to_menu = false;
    protected boolean comeFromNotificationForSubscription = false;







    protected void setFragmentClasses(Class... fragmentClasses) {
        this.fragmentClasses = fragmentClasses;
        setFragmentTags();
    }

    private void setBottomNavigationStatus(Bundle savedInstanceState) {
        if (savedInstanceState == null && bottomNavigation != null) {
            int itemIndex = 0;

            // For example, with no saved state and comeFromNotificationForOffers set, fragment 2
            // is shown; back_to_menu takes priority and shows fragment 4.
            if (comeFromNotificationForOffers)
                itemIndex = 2;

            if (customBottomTabsBar != null)
                customBottomTabsBar.setTabBarSelection(back_to_menu ? 4 : getMenuItemId(itemIndex));

            // Posting defers the fragment transaction until the view's message queue runs, after
            // the current setup call returns.
            bottomNavigation.post(new Runnable() {
                @Override
                public void run() {
                    if (back_to_menu) {
                        changeFragment(4);
                    } else {
                        changeFragment(comeFromNotificationForOffers ? 2 : 0);
                    }
                }
            });
        } else if (bottomNavigation != null) {
            // Restoring reselects the bar from the saved position; changeFragment is not called
            // here.
            lastSelectedItem = savedInstanceState.getInt(LAST_TAB_SELECTED, 0);
            bottomNavigation.setSelectedItemId(getMenuItemId(lastSelectedItem));
            checkSessionOneTime = savedInstanceState.getBoolean(CHECK_ONE_TIME_KEY, false);
        }
    }


    private void setBottomNavigationStatusCustomView(Bundle savedInstanceState) {
        if (savedInstanceState == null && customBottomTabsBar != null) {
            int tabSelection;

            // only the first two tabs are mapped to their menu ids here
            if (back_to_menu || shouldLoadMenuTab)
                tabSelection = 4;
            else if (shouldLoadAccountTab)
                tabSelection = 2;
            else if (shouldOpenTheShopFromNotification)
                tabSelection = 3;
            else
                tabSelection = getMenuItemId(comeFromNotificationForOffers ? 1 : 0);


            customBottomTabsBar.setTabBarSelection(tabSelection);

            customBottomTabsBar.post(new Runnable() {
                @Override
                public void run() {
                    int itemIndex = 0;

                    // Same priority as tabSelection above, so shouldLoadAccountTab set alone
                    // selects tab 2 and shows fragment 2.
                    if (back_to_menu || shouldLoadMenuTab)
                        itemIndex = 4;
                    else if (shouldLoadAccountTab)
                        itemIndex = 2;
                    else if (shouldOpenTheShopFromNotification)
                        itemIndex = 3;
                    else if (comeFromNotificationForOffers)
                        itemIndex = 1;

                    lastSelectedItem = itemIndex;
                    changeFragment(itemIndex);
                    onTabSelected(itemIndex);

                }
            });

        } else if (customBottomTabsBar != null) {
            lastSelectedItem = savedInstanceState.getInt(LAST_TAB_SELECTED, 0);
            customBottomTabsBar.setTabBarSelection(getMenuItemId(lastSelectedItem));
            checkSessionOneTime = savedInstanceState.getBoolean(CHECK_ONE_TIME_KEY, false);
        }
    }






    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Always stored as false, so after recreation checkSessionOneTime reads false.
        outState.putBoolean(CHECK_ONE_TIME_KEY, false);
        outState.putInt(LAST_TAB_SELECTED, lastSelectedItem);
        super.onSaveInstanceState(outState);
    }



    private int getMenuItemId(int position) {
        // Throws IndexOutOfBoundsException if position is not below the number of menu ids passed
        // in.
        return menuIds.get(position);
    }

    public void initBottomNavigation(BottomNavigationView bottomNavigation, Bundle savedInstanceState, int placeholderId, int... menuIds) {
        this.bottomNavigation = bottomNavigation;
        this.placeholderId = placeholderId;

        for (int id: menuIds) {
            this.menuIds.add(id);
        }

        bottomNavigation.setOnNavigationItemSelectedListener(this);
        setBottomNavigationStatus(savedInstanceState);
    }

    public void initBottomNavigation(CustomBottomTabsBar customBottomTabsBar, Bundle savedInstanceState, int placeholderId, int... menuIds) {
        this.customBottomTabsBar = customBottomTabsBar;
        this.placeholderId = placeholderId;

        for (int id: menuIds) {
            this.menuIds.add(id);
        }

        customBottomTabsBar.initListener(this);
        setBottomNavigationStatusCustomView(savedInstanceState);
    }








    private void setFragmentTags() {
        tagsList = new ArrayList<>();
        for (Class fragmentClass : fragmentClasses) {
            tagsList.add(fragmentClass.getName());
        }
    }

    protected void changeFragment(int index) {
        Bundle bundle = new Bundle();
        // An out-of-range index or an unset class array leaves the screen unchanged.
        if (fragmentClasses != null && index < fragmentClasses.length) {
            try {
                // Needs an accessible no-argument constructor; otherwise the exception is printed
                // and nothing changes.
                Object object = fragmentClasses[index].newInstance();

                if (object instanceof Fragment) {
                    Fragment fragment = (Fragment) object;

                    bundle.putString(SPECIAL_OFFER_ID, offerId);
                    bundle.putBoolean(COME_FROM_NOT, comeFromNotificationForOffers);
                    bundle.putBoolean(COME_FROM_NOTI_USAGE_ALERT, comeFromNotificationForSubscription);
                    bundle.putString(MSISDN_FROM_NOTI_USAGE_ALERT, msisdn);

                    fragment.setArguments(bundle);

                    String tag = fragmentClasses[index].getName();
                    FragmentManager fm = getSupportFragmentManager();

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                    Fragment fragment1 = fm.findFragmentByTag(tag);

                    // A new instance is built on every call but added only when no fragment with
                    // this tag exists. Otherwise the existing one is reattached, and the new
                    // instance and its arguments are dropped.
                    if (fragment1 == null) {
                        ft.add(placeholderId, fragment, tag);
                    } else {
                        ft.attach(fragment1);
                    }

                    hideAllExcept(tag, fm, ft);

                    try {
                        // commitNow throws IllegalStateException once state has been saved. The
                        // fallback commits anyway, and that change can be lost if the activity is
                        // later restored.
                        ft.commitNow();
                    } catch (IllegalStateException ex) {
                        ft.commitNowAllowingStateLoss();
                    }
                }

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaching keeps the other fragments in the manager, so a later attach reuses the same
     * instances.
     */
    private void hideAllExcept(String tag, FragmentManager fm, FragmentTransaction ft) {
        for (String currentTag : tagsList) {
            if (!currentTag.equals(tag)) {
                hideFromStack(ft, fm.findFragmentByTag(currentTag));
            }
        }
    }

    private void hideFromStack(FragmentTransaction ft, Fragment fragment) {
        if (fragment != null) {
            ft.detach(fragment);
        }
    }

    @Override
    public void onBottomTabSelected(int position) {
        lastSelectedItem = position;
        changeFragment(position);

        onTabSelected(position);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Uses the menu item's order as the tab position, so menu order values must match fragment
        // indexes.
        lastSelectedItem = item.getOrder();
        changeFragment(lastSelectedItem);

        onTabSelected(lastSelectedItem);
        // Returning true lets the view show the item as selected.
        return true;
    }

    /**
     * Called after the fragment for tabPosition has been committed.
     */
    public abstract void onTabSelected(int tabPosition);
}
