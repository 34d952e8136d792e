package com.google.android.gms.maps;

public final class R {
  private R() {}

  public static final class styleable {
    public static final int[] MapAttrs = {
      R.attr.ambientEnabled, R.attr.backgroundColor, R.attr.cameraBearing, R.attr.cameraMaxZoomPreference, R.attr.cameraMinZoomPreference, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.latLngBoundsNorthEastLatitude, R.attr.latLngBoundsNorthEastLongitude, R.attr.latLngBoundsSouthWestLatitude, R.attr.latLngBoundsSouthWestLongitude, R.attr.liteMode, R.attr.mapId, R.attr.mapType, R.attr.uiCompass, R.attr.uiMapToolbar, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiScrollGesturesDuringRotateOrZoom, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop
    };
    public static final int MapAttrs_ambientEnabled = 0;
    public static final int MapAttrs_backgroundColor = 0x1;
    public static final int MapAttrs_cameraBearing = 0x2;
    public static final int MapAttrs_cameraMaxZoomPreference = 0x3;
    public static final int MapAttrs_cameraMinZoomPreference = 0x4;
    public static final int MapAttrs_cameraTargetLat = 0x5;
    public static final int MapAttrs_cameraTargetLng = 0x6;
    public static final int MapAttrs_cameraTilt = 0x7;
    public static final int MapAttrs_cameraZoom = 0x8;
    public static final int MapAttrs_latLngBoundsNorthEastLatitude = 0x9;
    public static final int MapAttrs_latLngBoundsNorthEastLongitude = 0xa;
    public static final int MapAttrs_latLngBoundsSouthWestLatitude = 0xb;
    public static final int MapAttrs_latLngBoundsSouthWestLongitude = 0xc;
    public static final int MapAttrs_liteMode = 0xd;
    public static final int MapAttrs_mapId = 0xe;
    public static final int MapAttrs_mapType = 0xf;
    public static final int MapAttrs_uiCompass = 0x10;
    public static final int MapAttrs_uiMapToolbar = 0x11;
    public static final int MapAttrs_uiRotateGestures = 0x12;
    public static final int MapAttrs_uiScrollGestures = 0x13;
    public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 0x14;
    public static final int MapAttrs_uiTiltGestures = 0x15;
    public static final int MapAttrs_uiZoomControls = 0x16;
    public static final int MapAttrs_uiZoomGestures = 0x17;
    public static final int MapAttrs_useViewLifecycle = 0x18;
    public static final int MapAttrs_zOrderOnTop = 0x19;

    private styleable() {}
  }

  public static final class attr {
    public static final int ambientEnabled = 0x7f040035;
    public static final int cameraBearing = 0x7f0400a8;
    public static final int cameraMaxZoomPreference = 0x7f0400a9;
    public static final int cameraMinZoomPreference = 0x7f0400aa;
    public static final int cameraTargetLat = 0x7f0400ab;
    public static final int cameraTargetLng = 0x7f0400ac;
    public static final int cameraTilt = 0x7f0400ad;
    public static final int cameraZoom = 0x7f0400ae;
    public static final int latLngBoundsNorthEastLatitude = 0x7f0402e4;
    public static final int latLngBoundsNorthEastLongitude = 0x7f0402e5;
    public static final int latLngBoundsSouthWestLatitude = 0x7f0402e6;
    public static final int latLngBoundsSouthWestLongitude = 0x7f0402e7;
    public static final int liteMode = 0x7f040347;
    public static final int mapId = 0x7f04034a;
    public static final int mapType = 0x7f04034b;
    public static final int uiCompass = 0x7f040532;
    public static final int uiMapToolbar = 0x7f040533;
    public static final int uiRotateGestures = 0x7f040534;
    public static final int uiScrollGestures = 0x7f040535;
    public static final int uiScrollGesturesDuringRotateOrZoom = 0x7f040536;
    public static final int uiTiltGestures = 0x7f040537;
    public static final int uiZoomControls = 0x7f040538;
    public static final int uiZoomGestures = 0x7f040539;
    public static final int useViewLifecycle = 0x7f04053f;
    public static final int zOrderOnTop = 0x7f04056e;
    public static final int backgroundColor = 0x7f040057;

    private attr() {}
  }

  public static final class id {
    public static final int hybrid = 0x7f0b027b;
    public static final int none = 0x7f0b0380;
    public static final int normal = 0x7f0b0381;
    public static final int satellite = 0x7f0b044f;
    public static final int terrain = 0x7f0b0516;

    private id() {}
  }
}
