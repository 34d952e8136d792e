// Stand-in for the maps module of Google Play services: the part of the device that the maps client
// library (play-services-maps) loads to make SupportMapFragment's GoogleMap, CameraUpdateFactory's
// camera moves, BitmapDescriptorFactory's icons and the markers and polylines a map holds. Google
// Play services isn't on this host, so without it SupportMapFragment never hands out a GoogleMap.
// The host installs this module (install()); the library's own classes then run over it. It draws a
// plain map: each map keeps what the app placed (markers, polylines, the camera) where it can be
// read, and hands marker and map taps back to the listeners the app set.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** The module (the library's "creator"): camera moves, icons and map fragments. */
public final class StandInMapsModule implements zzf {

    /** Every map made since {@link #install()}, oldest first. */
    public static final List<StandInMap> maps = new ArrayList<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Hands the maps client this module. The client keeps the module it loaded in a static field of
     * zzca and asks Google Play services only while that field is empty.
     */
    public static void install() {
        maps.clear();
        try {
            for (Field field : zzca.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == zzf.class) {
                    field.setAccessible(true);
                    if (field.get(null) == null) field.set(null, new StandInMapsModule());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The map made last, or null. */
    public static StandInMap lastMap() {
        return maps.isEmpty() ? null : maps.get(maps.size() - 1);
    }

    @Override public int zzd() { return 1; } // renderer: legacy
    @Override public ICameraUpdateFactoryDelegate zze() { return new Camera(); }
    @Override public IMapFragmentDelegate zzf(IObjectWrapper activity) { return new Fragment(); }
    @Override public IMapViewDelegate zzg(IObjectWrapper context, GoogleMapOptions options) { return null; }
    @Override public IStreetViewPanoramaFragmentDelegate zzh(IObjectWrapper activity) { return null; }
    @Override public IStreetViewPanoramaViewDelegate zzi(IObjectWrapper context, StreetViewPanoramaOptions options) { return null; }
    @Override public zzi zzj() { return new Icons(); }
    @Override public void zzk(IObjectWrapper resources, int version) { }
    @Override public void zzl(IObjectWrapper context, int renderer) { }
    @Override public android.os.IBinder asBinder() { return null; }

    /** A camera move is kept as the change it makes to the camera. */
    private static IObjectWrapper move(UnaryOperator<CameraPosition> change) {
        return ObjectWrapper.wrap(change);
    }

    private static CameraPosition at(LatLng target, float zoom) {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    /** The zoom at which the bounds fill a view of the given width and height (in pixels). */
    private static float zoomToFit(LatLngBounds bounds, int width, int height) {
        double lngSpan = Math.max(1e-9, (bounds.northeast.longitude - bounds.southwest.longitude + 360) % 360);
        double latSpan = Math.max(1e-9, y(bounds.northeast.latitude) - y(bounds.southwest.latitude));
        double zoomX = Math.log(Math.max(width, 1) / 256.0 * 360 / lngSpan) / Math.log(2);
        double zoomY = Math.log(Math.max(height, 1) / 256.0 * 2 * Math.PI / latSpan) / Math.log(2);
        return (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
    }

    /** Mercator y of a latitude, in radians. */
    private static double y(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 * Math.log((1 + s) / (1 - s));
    }

    private static final class Camera implements ICameraUpdateFactoryDelegate {
        @Override public IObjectWrapper newCameraPosition(CameraPosition position) { return move(c -> position); }
        @Override public IObjectWrapper newLatLng(LatLng target) { return move(c -> at(target, c.zoom)); }
        @Override public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
            // The padding is ignored and the bounds are fitted to 256 by 256 pixels, while the
            // real newLatLngBounds fits them to the map's own size less the padding.
            return move(c -> at(bounds.getCenter(), zoomToFit(bounds, 256, 256)));
        }
        @Override public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
            return move(c -> at(bounds.getCenter(), zoomToFit(bounds, width - 2 * padding, height - 2 * padding)));
        }
        @Override public IObjectWrapper newLatLngZoom(LatLng target, float zoom) { return move(c -> at(target, zoom)); }
        /**
         * scrollBy leaves the camera where it is in this stub, while the real
         * CameraUpdateFactory.scrollBy moves it by the given number of pixels.
         */
        @Override public IObjectWrapper scrollBy(float x, float y) { return move(c -> c); }
        @Override public IObjectWrapper zoomBy(float amount) { return move(c -> at(c.target, c.zoom + amount)); }
        /**
         * The focus point is ignored here, so this zooms about the camera target, while the real
         * zoomBy with a focus keeps the location under that screen point in place.
         */
        @Override public IObjectWrapper zoomByWithFocus(float amount, int x, int y) { return move(c -> at(c.target, c.zoom + amount)); }
        @Override public IObjectWrapper zoomIn() { return move(c -> at(c.target, c.zoom + 1)); }
        @Override public IObjectWrapper zoomOut() { return move(c -> at(c.target, c.zoom - 1)); }
        @Override public IObjectWrapper zoomTo(float zoom) { return move(c -> at(c.target, zoom)); }
        @Override public android.os.IBinder asBinder() { return null; }
    }

    /** Icons are kept as what they were made from: a Bitmap, a resource id, an asset or file name, or a hue. */
    private static final class Icons implements zzi {
        @Override public IObjectWrapper zzd() { return ObjectWrapper.wrap("default marker"); }
        @Override public IObjectWrapper zze(float hue) { return ObjectWrapper.wrap(hue); }
        @Override public IObjectWrapper zzf(String asset) { return ObjectWrapper.wrap(asset); }
        @Override public IObjectWrapper zzg(Bitmap bitmap) { return ObjectWrapper.wrap(bitmap); }
        @Override public IObjectWrapper zzh(String file) { return ObjectWrapper.wrap(file); }
        @Override public IObjectWrapper zzi(String path) { return ObjectWrapper.wrap(path); }
        @Override public IObjectWrapper zzj(int resourceId) { return ObjectWrapper.wrap(resourceId); }
        @Override public android.os.IBinder asBinder() { return null; }
    }

    /** SupportMapFragment's side: one map and the view it is drawn in. */
    private static final class Fragment implements IMapFragmentDelegate {
        private StandInMap map;

        private StandInMap map() {
            if (map == null) {
                map = new StandInMap();
                maps.add(map);
            }
            return map;
        }

        @Override public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle state) {
            View parent = ObjectWrapper.unwrap(container);
            Context context = parent != null ? parent.getContext() : ((android.view.LayoutInflater) ObjectWrapper.unwrap(inflater)).getContext();
            return ObjectWrapper.wrap(map().view(context));
        }
        @Override public IGoogleMapDelegate getMap() { return map().delegate; }
        @Override public void getMapAsync(zzar callback) {
            // As on a device, the map is handed over on the main thread once the call has returned.
            MAIN.post(() -> {
                try {
                    callback.zzb(map().delegate);
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        @Override public boolean isReady() { return true; }
        @Override public void onCreate(Bundle state) { }
        @Override public void onDestroy() { }
        @Override public void onDestroyView() { }
        @Override public void onEnterAmbient(Bundle bundle) { }
        @Override public void onExitAmbient() { }
        @Override public void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle state) { }
        @Override public void onLowMemory() { }
        @Override public void onPause() { }
        @Override public void onResume() { }
        @Override public void onSaveInstanceState(Bundle state) { }
        @Override public void onStart() { }
        @Override public void onStop() { }
        @Override public android.os.IBinder asBinder() { return null; }
    }

    /**
     * One map: its camera, the markers and polylines on it (removed ones are dropped), whether the
     * my-location layer is on, and the listeners the app set.
     */
    public static final class StandInMap {
        public CameraPosition camera = at(new LatLng(0, 0), 2f);
        public final List<StandInMarker> markers = new ArrayList<>();
        public final List<StandInPolyline> polylines = new ArrayList<>();
        public boolean myLocationEnabled;
        private zzp onCameraIdle;
        private zzat onMarkerClick;
        private zzal onMapClick;
        private MapView view;
        private int nextId;
        final IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(
                IGoogleMapDelegate.class.getClassLoader(), new Class<?>[]{IGoogleMapDelegate.class},
                (proxy, method, args) -> call(proxy, method.getName(), args, method.getReturnType()));

        /** Taps a marker as a person would; true when the app's listener took the tap. */
        public boolean tap(StandInMarker marker) throws android.os.RemoteException {
            // Only the app's listener runs here; when it answers false nothing else happens, while
            // the real map then moves the camera to the marker and opens its info window.
            return onMarkerClick != null && onMarkerClick.zzb(marker);
        }

        /** Taps the map away from any marker. */
        public void tap(LatLng where) throws android.os.RemoteException {
            if (onMapClick != null) onMapClick.zzb(where);
        }

        private Object call(Object proxy, String name, Object[] a, Class<?> returns) throws android.os.RemoteException {
            switch (name) {
                case "addMarker": return new StandInMarker(this, "m" + nextId++, (MarkerOptions) a[0]);
                case "addPolyline": return new StandInPolyline(this, "pl" + nextId++, (PolylineOptions) a[0]);
                // Every camera call, animated or not, sets the new camera at once, and the
                // callback given to the animate variants is never called, while the real map
                // animates over time and calls the callback's onFinish when it is done.
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    UnaryOperator<CameraPosition> change = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    camera = change.apply(camera);
                    changed();
                    // When the camera stops the map tells the app, after the call has returned.
                    MAIN.post(() -> {
                        try {
                            if (onCameraIdle != null) onCameraIdle.zzb();
                        } catch (android.os.RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                case "getCameraPosition": return camera;
                case "getProjection": return new Projection(this);
                // Settings are not kept here: every getter answers false or 0 whatever was set,
                // while the real UiSettings keeps what the app sets.
                case "getUiSettings": return Proxy.newProxyInstance(IUiSettingsDelegate.class.getClassLoader(),
                        new Class<?>[]{IUiSettingsDelegate.class}, (p, m, x) -> defaultOf(m.getReturnType()));
                case "setMyLocationEnabled": myLocationEnabled = (Boolean) a[0]; return null;
                case "isMyLocationEnabled": return myLocationEnabled;
                case "setOnCameraIdleListener": onCameraIdle = (zzp) a[0]; return null;
                case "setOnMarkerClickListener": onMarkerClick = (zzat) a[0]; return null;
                case "setOnMapClickListener": onMapClick = (zzal) a[0]; return null;
                case "clear": markers.clear(); polylines.clear(); changed(); return null;
                case "getMaxZoomLevel": return 21f;
                case "getMinZoomLevel": return 2f;
                case "getMapType": return 1;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == a[0];
                case "toString": return "StandInMap" + markers;
                default: return defaultOf(returns);
            }
        }

        void changed() {
            if (view != null) view.invalidate();
        }

        View view(Context context) {
            if (view == null) view = new MapView(context, this);
            return view;
        }

        /** Where a point shows in a view of the given size, in pixels from its top left corner. */
        Point toScreen(LatLng point, int width, int height) {
            double scale = 256 * Math.pow(2, camera.zoom);
            double x = (point.longitude - camera.target.longitude) / 360 * scale;
            double y = (y(camera.target.latitude) - y(point.latitude)) / (2 * Math.PI) * scale;
            return new Point((int) Math.round(width / 2.0 + x), (int) Math.round(height / 2.0 + y));
        }

        LatLng fromScreen(Point point, int width, int height) {
            double scale = 256 * Math.pow(2, camera.zoom);
            double lng = camera.target.longitude + (point.x - width / 2.0) / scale * 360;
            double my = y(camera.target.latitude) - (point.y - height / 2.0) / scale * 2 * Math.PI;
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(my))), lng);
        }

        int width() { return view != null && view.getWidth() > 0 ? view.getWidth() : 256; }
        int height() { return view != null && view.getHeight() > 0 ? view.getHeight() : 256; }
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    private static final class Projection implements IProjectionDelegate {
        private final StandInMap map;

        Projection(StandInMap map) { this.map = map; }

        @Override public IObjectWrapper toScreenLocation(LatLng point) {
            return ObjectWrapper.wrap(map.toScreen(point, map.width(), map.height()));
        }
        @Override public LatLng fromScreenLocation(IObjectWrapper point) {
            return map.fromScreen(ObjectWrapper.unwrap(point), map.width(), map.height());
        }
        @Override public VisibleRegion getVisibleRegion() {
            int w = map.width(), h = map.height();
            LatLng nearLeft = map.fromScreen(new Point(0, h), w, h), nearRight = map.fromScreen(new Point(w, h), w, h);
            LatLng farLeft = map.fromScreen(new Point(0, 0), w, h), farRight = map.fromScreen(new Point(w, 0), w, h);
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }
        @Override public android.os.IBinder asBinder() { return null; }
    }

    /** A marker: where it is, its icon (what the icon was made from) and its texts. */
    public static final class StandInMarker implements zzx {
        private final StandInMap map;
        public final String id;
        public LatLng position;
        public Object icon;
        public String title, snippet;
        public boolean visible;
        private IObjectWrapper tag;
        private float alpha, rotation, zIndex;
        private boolean draggable, flat, infoWindowShown;

        StandInMarker(StandInMap map, String id, MarkerOptions options) {
            this.map = map;
            this.id = id;
            position = options.getPosition();
            icon = options.getIcon() == null ? null : ObjectWrapper.unwrap(options.getIcon().zza());
            title = options.getTitle();
            snippet = options.getSnippet();
            visible = options.isVisible();
            alpha = options.getAlpha();
            rotation = options.getRotation();
            zIndex = options.getZIndex();
            draggable = options.isDraggable();
            flat = options.isFlat();
            map.markers.add(this);
            map.changed();
        }

        @Override public float zzd() { return alpha; }
        @Override public float zze() { return rotation; }
        @Override public float zzf() { return zIndex; }
        @Override public int zzg() { return id.hashCode(); }
        @Override public IObjectWrapper zzh() { return tag; }
        @Override public LatLng zzi() { return position; }
        @Override public String zzj() { return id; }
        @Override public String zzk() { return snippet; }
        @Override public String zzl() { return title; }
        @Override public void zzm() { infoWindowShown = false; }
        @Override public void zzn() { map.markers.remove(this); map.changed(); }
        @Override public void zzo(float alpha) { this.alpha = alpha; }
        @Override public void zzp(float u, float v) { }
        @Override public void zzq(boolean draggable) { this.draggable = draggable; }
        @Override public void zzr(boolean flat) { this.flat = flat; }
        @Override public void zzs(IObjectWrapper icon) { this.icon = ObjectWrapper.unwrap(icon); map.changed(); }
        @Override public void zzt(float u, float v) { }
        @Override public void zzu(LatLng position) { this.position = position; map.changed(); }
        @Override public void zzv(float rotation) { this.rotation = rotation; }
        @Override public void zzw(String snippet) { this.snippet = snippet; }
        @Override public void zzx(IObjectWrapper tag) { this.tag = tag; }
        @Override public void zzy(String title) { this.title = title; }
        @Override public void zzz(boolean visible) { this.visible = visible; map.changed(); }
        @Override public void zzA(float zIndex) { this.zIndex = zIndex; }
        @Override public void zzB() { infoWindowShown = true; }
        @Override public boolean zzC(zzx other) { return other == this; }
        @Override public boolean zzD() { return draggable; }
        @Override public boolean zzE() { return flat; }
        @Override public boolean zzF() { return infoWindowShown; }
        @Override public boolean zzG() { return visible; }
        @Override public android.os.IBinder asBinder() { return null; }
        @Override public String toString() { return id + "@" + position; }
    }

    /** A polyline: its points, colour and width. */
    public static final class StandInPolyline implements zzad {
        private final StandInMap map;
        public final String id;
        public List<LatLng> points;
        public int color;
        public float width;
        public boolean visible;
        private IObjectWrapper tag;
        private float zIndex;
        private int jointType;
        private boolean clickable, geodesic;
        private Cap startCap, endCap;
        private List<PatternItem> pattern;

        StandInPolyline(StandInMap map, String id, PolylineOptions options) {
            this.map = map;
            this.id = id;
            points = new ArrayList<>(options.getPoints());
            color = options.getColor();
            width = options.getWidth();
            visible = options.isVisible();
            zIndex = options.getZIndex();
            jointType = options.getJointType();
            clickable = options.isClickable();
            geodesic = options.isGeodesic();
            startCap = options.getStartCap();
            endCap = options.getEndCap();
            pattern = options.getPattern();
            map.polylines.add(this);
            map.changed();
        }

        @Override public float zzd() { return width; }
        @Override public float zze() { return zIndex; }
        @Override public int zzf() { return color; }
        @Override public int zzg() { return jointType; }
        @Override public int zzh() { return id.hashCode(); }
        @Override public IObjectWrapper zzi() { return tag; }
        @Override public Cap zzj() { return endCap; }
        @Override public Cap zzk() { return startCap; }
        @Override public String zzl() { return id; }
        @Override public List<PatternItem> zzm() { return pattern; }
        @Override public List<LatLng> zzn() { return points; }
        @Override public void zzo() { map.polylines.remove(this); map.changed(); }
        @Override public void zzp(boolean clickable) { this.clickable = clickable; }
        @Override public void zzq(int color) { this.color = color; map.changed(); }
        @Override public void zzr(Cap cap) { endCap = cap; }
        @Override public void zzs(boolean geodesic) { this.geodesic = geodesic; }
        @Override public void zzt(int jointType) { this.jointType = jointType; }
        @Override public void zzu(List<PatternItem> pattern) { this.pattern = pattern; }
        @Override public void zzv(List<LatLng> points) { this.points = new ArrayList<>(points); map.changed(); }
        @Override public void zzw(Cap cap) { startCap = cap; }
        @Override public void zzx(IObjectWrapper tag) { this.tag = tag; }
        @Override public void zzy(boolean visible) { this.visible = visible; map.changed(); }
        @Override public void zzz(float width) { this.width = width; map.changed(); }
        @Override public void zzA(float zIndex) { this.zIndex = zIndex; }
        @Override public boolean zzB(zzad other) { return other == this; }
        @Override public boolean zzC() { return clickable; }
        @Override public boolean zzD() { return geodesic; }
        @Override public boolean zzE() { return visible; }
        @Override public android.os.IBinder asBinder() { return null; }
    }

    /** The map's view: a plain background with the polylines and the markers' icons drawn on it. */
    private static final class MapView extends View {
        private final StandInMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context, StandInMap map) {
            super(context);
            this.map = map;
            setBackgroundColor(Color.rgb(232, 236, 228));
        }

        @Override protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            for (StandInPolyline line : map.polylines) {
                if (!line.visible) continue;
                paint.setColor(line.color);
                paint.setStrokeWidth(Math.max(1f, line.width));
                // Each segment is a straight line between screen points, so geodesic, pattern,
                // caps and joint type change nothing here, while the real map draws them.
                for (int i = 1; i < line.points.size(); i++) {
                    Point a = map.toScreen(line.points.get(i - 1), w, h), b = map.toScreen(line.points.get(i), w, h);
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            }
            for (StandInMarker marker : map.markers) {
                if (!marker.visible) continue;
                Point p = map.toScreen(marker.position, w, h);
                if (marker.icon instanceof Bitmap) {
                    Bitmap icon = (Bitmap) marker.icon;
                    canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p.x, p.y, 12, paint);
                }
            }
        }
    }
}
