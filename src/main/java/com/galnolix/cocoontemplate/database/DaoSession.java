/*
 * Builds a greenDAO session over one Database that owns a data-access object for each of 25 entity
 * types and hands them out through plain getters. The constructor runs three passes in a fixed
 * order. First it copies each entity's DaoConfig from the shared map and gives the copy an
 * identity scope of the requested type. Then it builds each DAO from its copy and this session.
 * Last it registers each DAO under its entity class with the base session. The copied configs are
 * the state that the DAOs and clear() share, and clear() empties every one of their identity
 * scopes in one call.
 */
package com.galnolix.cocoontemplate.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends AbstractDaoSession, so entity-level calls made on the session itself (insert, update,
 * delete, load, queryBuilder) are routed by entity class to the DAOs registered at the end of the
 * constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs passed to the constructor, and each holds its
     * own identity scope. Entities cached through one session are therefore not seen by another
     * session built from the same map. clear() works on these fields, not on the DAOs.
     */
    private final DaoConfig addonModelDaoConfig;
    private final DaoConfig addressTypeModelDaoConfig;
    private final DaoConfig bannerModelDaoConfig;
    private final DaoConfig billDataRecordModelDaoConfig;
    private final DaoConfig billInfoModelDaoConfig;
    private final DaoConfig citizenshipModelDaoConfig;
    private final DaoConfig cocoonModelDaoConfig;
    private final DaoConfig counterModelDaoConfig;
    private final DaoConfig historyDataRecordModelDaoConfig;
    private final DaoConfig historyModelDaoConfig;
    private final DaoConfig joinPlanModelWithAddonModelDaoConfig;
    private final DaoConfig membersModelDaoConfig;
    private final DaoConfig msisdnInfoModelDaoConfig;
    private final DaoConfig myProfileDaoConfig;
    private final DaoConfig offersModelDaoConfig;
    private final DaoConfig packageModelDaoConfig;
    private final DaoConfig planModelDaoConfig;
    private final DaoConfig pointOfInterestModelDaoConfig;
    private final DaoConfig prepaidCustomerTopUpsDataRecordModelDaoConfig;
    private final DaoConfig prepaidCustomerTopUpsModelDaoConfig;
    private final DaoConfig promotionModelDaoConfig;
    private final DaoConfig roamingUsageDaoConfig;
    private final DaoConfig specialDaysModelDaoConfig;
    private final DaoConfig userPhotoModelDaoConfig;
    private final DaoConfig walletLimitsDaoConfig;

    /**
     * One DAO per entity type, each bound to the matching config above and to this session. They
     * are created once in the constructor and never replaced, so every getter returns the same
     * instance for the life of the session.
     */
    private final AddonModelDao addonModelDao;
    private final AddressTypeModelDao addressTypeModelDao;
    private final BannerModelDao bannerModelDao;
    private final BillDataRecordModelDao billDataRecordModelDao;
    private final BillInfoModelDao billInfoModelDao;
    private final CitizenshipModelDao citizenshipModelDao;
    private final CocoonModelDao cocoonModelDao;
    private final CounterModelDao counterModelDao;
    private final HistoryDataRecordModelDao historyDataRecordModelDao;
    private final HistoryModelDao historyModelDao;
    private final JoinPlanModelWithAddonModelDao joinPlanModelWithAddonModelDao;
    private final MembersModelDao membersModelDao;
    private final MsisdnInfoModelDao msisdnInfoModelDao;
    private final MyProfileDao myProfileDao;
    private final OffersModelDao offersModelDao;
    private final PackageModelDao packageModelDao;
    private final PlanModelDao planModelDao;
    private final PointOfInterestModelDao pointOfInterestModelDao;
    private final PrepaidCustomerTopUpsDataRecordModelDao prepaidCustomerTopUpsDataRecordModelDao;
    private final PrepaidCustomerTopUpsModelDao prepaidCustomerTopUpsModelDao;
    private final PromotionModelDao promotionModelDao;
    private final RoamingUsageDao roamingUsageDao;
    private final SpecialDaysModelDao specialDaysModelDao;
    private final UserPhotoModelDao userPhotoModelDao;
    private final WalletLimitsDao walletLimitsDao;

    /**
     * The map must hold an entry for each of the 25 DAO classes. Map.get yields null for an absent
     * key, and the clone() call on it then throws NullPointerException before any DAO exists. type
     * decides whether the identity scopes cache entities or are left off.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db and the entity-to-DAO registry that registerDao fills in the
        // third pass.
        super(db);

        // clone() gives this session its own config, so initIdentityScope attaches a cache only to
        // the copy and leaves the map's entry unchanged. Each of the 25 blocks that follow repeats
        // this clone-then-init pair.
        addonModelDaoConfig = daoConfigMap.get(AddonModelDao.class).clone();
        // Must run before the matching DAO is constructed below, because a greenDAO DAO takes its
        // identity scope from the config it is given.
        addonModelDaoConfig.initIdentityScope(type);

        addressTypeModelDaoConfig = daoConfigMap.get(AddressTypeModelDao.class).clone();
        addressTypeModelDaoConfig.initIdentityScope(type);

        bannerModelDaoConfig = daoConfigMap.get(BannerModelDao.class).clone();
        bannerModelDaoConfig.initIdentityScope(type);

        billDataRecordModelDaoConfig = daoConfigMap.get(BillDataRecordModelDao.class).clone();
        billDataRecordModelDaoConfig.initIdentityScope(type);

        billInfoModelDaoConfig = daoConfigMap.get(BillInfoModelDao.class).clone();
        billInfoModelDaoConfig.initIdentityScope(type);

        citizenshipModelDaoConfig = daoConfigMap.get(CitizenshipModelDao.class).clone();
        citizenshipModelDaoConfig.initIdentityScope(type);

        cocoonModelDaoConfig = daoConfigMap.get(CocoonModelDao.class).clone();
        cocoonModelDaoConfig.initIdentityScope(type);

        counterModelDaoConfig = daoConfigMap.get(CounterModelDao.class).clone();
        counterModelDaoConfig.initIdentityScope(type);

        historyDataRecordModelDaoConfig = daoConfigMap.get(HistoryDataRecordModelDao.class).clone();
        historyDataRecordModelDaoConfig.initIdentityScope(type);

        historyModelDaoConfig = daoConfigMap.get(HistoryModelDao.class).clone();
        historyModelDaoConfig.initIdentityScope(type);

        joinPlanModelWithAddonModelDaoConfig = daoConfigMap.get(JoinPlanModelWithAddonModelDao.class).clone();
        joinPlanModelWithAddonModelDaoConfig.initIdentityScope(type);

        membersModelDaoConfig = daoConfigMap.get(MembersModelDao.class).clone();
        membersModelDaoConfig.initIdentityScope(type);

        msisdnInfoModelDaoConfig = daoConfigMap.get(MsisdnInfoModelDao.class).clone();
        msisdnInfoModelDaoConfig.initIdentityScope(type);

        myProfileDaoConfig = daoConfigMap.get(MyProfileDao.class).clone();
        myProfileDaoConfig.initIdentityScope(type);

        offersModelDaoConfig = daoConfigMap.get(OffersModelDao.class).clone();
        offersModelDaoConfig.initIdentityScope(type);

        packageModelDaoConfig = daoConfigMap.get(PackageModelDao.class).clone();
        packageModelDaoConfig.initIdentityScope(type);

        planModelDaoConfig = daoConfigMap.get(PlanModelDao.class).clone();
        planModelDaoConfig.initIdentityScope(type);

        pointOfInterestModelDaoConfig = daoConfigMap.get(PointOfInterestModelDao.class).clone();
        pointOfInterestModelDaoConfig.initIdentityScope(type);

        prepaidCustomerTopUpsDataRecordModelDaoConfig = daoConfigMap.get(PrepaidCustomerTopUpsDataRecordModelDao.class).clone();
        prepaidCustomerTopUpsDataRecordModelDaoConfig.initIdentityScope(type);

        prepaidCustomerTopUpsModelDaoConfig = daoConfigMap.get(PrepaidCustomerTopUpsModelDao.class).clone();
        prepaidCustomerTopUpsModelDaoConfig.initIdentityScope(type);

        promotionModelDaoConfig = daoConfigMap.get(PromotionModelDao.class).clone();
        promotionModelDaoConfig.initIdentityScope(type);

        roamingUsageDaoConfig = daoConfigMap.get(RoamingUsageDao.class).clone();
        roamingUsageDaoConfig.initIdentityScope(type);

        specialDaysModelDaoConfig = daoConfigMap.get(SpecialDaysModelDao.class).clone();
        specialDaysModelDaoConfig.initIdentityScope(type);

        userPhotoModelDaoConfig = daoConfigMap.get(UserPhotoModelDao.class).clone();
        userPhotoModelDaoConfig.initIdentityScope(type);

        // This is the last config of the first pass. No DAO may be built above this point, since
        // each one needs its copy already initialized.
        walletLimitsDaoConfig = daoConfigMap.get(WalletLimitsDao.class).clone();
        walletLimitsDaoConfig.initIdentityScope(type);

        // Second pass. Each DAO receives its own cloned config and a back reference to this
        // session.
        addonModelDao = new AddonModelDao(addonModelDaoConfig, this);
        addressTypeModelDao = new AddressTypeModelDao(addressTypeModelDaoConfig, this);
        bannerModelDao = new BannerModelDao(bannerModelDaoConfig, this);
        billDataRecordModelDao = new BillDataRecordModelDao(billDataRecordModelDaoConfig, this);
        billInfoModelDao = new BillInfoModelDao(billInfoModelDaoConfig, this);
        citizenshipModelDao = new CitizenshipModelDao(citizenshipModelDaoConfig, this);
        cocoonModelDao = new CocoonModelDao(cocoonModelDaoConfig, this);
        counterModelDao = new CounterModelDao(counterModelDaoConfig, this);
        historyDataRecordModelDao = new HistoryDataRecordModelDao(historyDataRecordModelDaoConfig, this);
        historyModelDao = new HistoryModelDao(historyModelDaoConfig, this);
        joinPlanModelWithAddonModelDao = new JoinPlanModelWithAddonModelDao(joinPlanModelWithAddonModelDaoConfig, this);
        membersModelDao = new MembersModelDao(membersModelDaoConfig, this);
        msisdnInfoModelDao = new MsisdnInfoModelDao(msisdnInfoModelDaoConfig, this);
        myProfileDao = new MyProfileDao(myProfileDaoConfig, this);
        offersModelDao = new OffersModelDao(offersModelDaoConfig, this);
        packageModelDao = new PackageModelDao(packageModelDaoConfig, this);
        planModelDao = new PlanModelDao(planModelDaoConfig, this);
        pointOfInterestModelDao = new PointOfInterestModelDao(pointOfInterestModelDaoConfig, this);
        prepaidCustomerTopUpsDataRecordModelDao = new PrepaidCustomerTopUpsDataRecordModelDao(prepaidCustomerTopUpsDataRecordModelDaoConfig, this);
        prepaidCustomerTopUpsModelDao = new PrepaidCustomerTopUpsModelDao(prepaidCustomerTopUpsModelDaoConfig, this);
        promotionModelDao = new PromotionModelDao(promotionModelDaoConfig, this);
        roamingUsageDao = new RoamingUsageDao(roamingUsageDaoConfig, this);
        specialDaysModelDao = new SpecialDaysModelDao(specialDaysModelDaoConfig, this);
        userPhotoModelDao = new UserPhotoModelDao(userPhotoModelDaoConfig, this);
        walletLimitsDao = new WalletLimitsDao(walletLimitsDaoConfig, this);

        // Third pass. Registering each DAO under its entity class lets the session's generic
        // methods find the right DAO from an entity or its class. An entity class left out here
        // makes those calls fail, even though its getter still works.
        registerDao(AddonModel.class, addonModelDao);
        registerDao(AddressTypeModel.class, addressTypeModelDao);
        registerDao(BannerModel.class, bannerModelDao);
        registerDao(BillDataRecordModel.class, billDataRecordModelDao);
        registerDao(BillInfoModel.class, billInfoModelDao);
        registerDao(CitizenshipModel.class, citizenshipModelDao);
        registerDao(CocoonModel.class, cocoonModelDao);
        registerDao(CounterModel.class, counterModelDao);
        registerDao(HistoryDataRecordModel.class, historyDataRecordModelDao);
        registerDao(HistoryModel.class, historyModelDao);
        registerDao(JoinPlanModelWithAddonModel.class, joinPlanModelWithAddonModelDao);
        registerDao(MembersModel.class, membersModelDao);
        registerDao(MsisdnInfoModel.class, msisdnInfoModelDao);
        registerDao(MyProfile.class, myProfileDao);
        registerDao(OffersModel.class, offersModelDao);
        registerDao(PackageModel.class, packageModelDao);
        registerDao(PlanModel.class, planModelDao);
        registerDao(PointOfInterestModel.class, pointOfInterestModelDao);
        registerDao(PrepaidCustomerTopUpsDataRecordModel.class, prepaidCustomerTopUpsDataRecordModelDao);
        registerDao(PrepaidCustomerTopUpsModel.class, prepaidCustomerTopUpsModelDao);
        registerDao(PromotionModel.class, promotionModelDao);
        registerDao(RoamingUsage.class, roamingUsageDao);
        registerDao(SpecialDaysModel.class, specialDaysModelDao);
        registerDao(UserPhotoModel.class, userPhotoModelDao);
        registerDao(WalletLimits.class, walletLimitsDao);
    }
    
    /**
     * Empties the identity scope of each of the 25 configs, so later loads build fresh entity
     * objects from the database instead of returning cached ones. Stored rows are untouched. For
     * configs created with type None there is no scope, and the call does nothing for them. A DAO
     * added to this session needs a line here too, or its cache survives the call.
     */
    public void clear() {
        addonModelDaoConfig.clearIdentityScope();
        addressTypeModelDaoConfig.clearIdentityScope();
        bannerModelDaoConfig.clearIdentityScope();
        billDataRecordModelDaoConfig.clearIdentityScope();
        billInfoModelDaoConfig.clearIdentityScope();
        citizenshipModelDaoConfig.clearIdentityScope();
        cocoonModelDaoConfig.clearIdentityScope();
        counterModelDaoConfig.clearIdentityScope();
        historyDataRecordModelDaoConfig.clearIdentityScope();
        historyModelDaoConfig.clearIdentityScope();
        joinPlanModelWithAddonModelDaoConfig.clearIdentityScope();
        membersModelDaoConfig.clearIdentityScope();
        msisdnInfoModelDaoConfig.clearIdentityScope();
        myProfileDaoConfig.clearIdentityScope();
        offersModelDaoConfig.clearIdentityScope();
        packageModelDaoConfig.clearIdentityScope();
        planModelDaoConfig.clearIdentityScope();
        pointOfInterestModelDaoConfig.clearIdentityScope();
        prepaidCustomerTopUpsDataRecordModelDaoConfig.clearIdentityScope();
        prepaidCustomerTopUpsModelDaoConfig.clearIdentityScope();
        promotionModelDaoConfig.clearIdentityScope();
        roamingUsageDaoConfig.clearIdentityScope();
        specialDaysModelDaoConfig.clearIdentityScope();
        userPhotoModelDaoConfig.clearIdentityScope();
        walletLimitsDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor; nothing is looked up or created
     * on call.
     */
    public AddonModelDao getAddonModelDao() {
        return addonModelDao;
    }

    public AddressTypeModelDao getAddressTypeModelDao() {
        return addressTypeModelDao;
    }

    public BannerModelDao getBannerModelDao() {
        return bannerModelDao;
    }

    public BillDataRecordModelDao getBillDataRecordModelDao() {
        return billDataRecordModelDao;
    }

    public BillInfoModelDao getBillInfoModelDao() {
        return billInfoModelDao;
    }

    public CitizenshipModelDao getCitizenshipModelDao() {
        return citizenshipModelDao;
    }

    public CocoonModelDao getCocoonModelDao() {
        return cocoonModelDao;
    }

    public CounterModelDao getCounterModelDao() {
        return counterModelDao;
    }

    public HistoryDataRecordModelDao getHistoryDataRecordModelDao() {
        return historyDataRecordModelDao;
    }

    public HistoryModelDao getHistoryModelDao() {
        return historyModelDao;
    }

    public JoinPlanModelWithAddonModelDao getJoinPlanModelWithAddonModelDao() {
        return joinPlanModelWithAddonModelDao;
    }

    public MembersModelDao getMembersModelDao() {
        return membersModelDao;
    }

    public MsisdnInfoModelDao getMsisdnInfoModelDao() {
        return msisdnInfoModelDao;
    }

    public MyProfileDao getMyProfileDao() {
        return myProfileDao;
    }

    public OffersModelDao getOffersModelDao() {
        return offersModelDao;
    }

    public PackageModelDao getPackageModelDao() {
        return packageModelDao;
    }

    public PlanModelDao getPlanModelDao() {
        return planModelDao;
    }

    public PointOfInterestModelDao getPointOfInterestModelDao() {
        return pointOfInterestModelDao;
    }

    public PrepaidCustomerTopUpsDataRecordModelDao getPrepaidCustomerTopUpsDataRecordModelDao() {
        return prepaidCustomerTopUpsDataRecordModelDao;
    }

    public PrepaidCustomerTopUpsModelDao getPrepaidCustomerTopUpsModelDao() {
        return prepaidCustomerTopUpsModelDao;
    }

    public PromotionModelDao getPromotionModelDao() {
        return promotionModelDao;
    }

    public RoamingUsageDao getRoamingUsageDao() {
        return roamingUsageDao;
    }

    public SpecialDaysModelDao getSpecialDaysModelDao() {
        return specialDaysModelDao;
    }

    public UserPhotoModelDao getUserPhotoModelDao() {
        return userPhotoModelDao;
    }

    /**
     * This is the last of the 25 getters. A new entity type needs a config field, a DAO field, a
     * clone-and-init block, construction, registration, a clear() line and a getter like this one.
     */
    public WalletLimitsDao getWalletLimitsDao() {
        return walletLimitsDao;
    }

}
