/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served: an in-memory map (status, overlays, projection) with no tiles. */
package com.baidu.mapapi.map;

/** Describes an overlay to add to the map. */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
