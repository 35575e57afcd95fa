/*
 * Stand-in for the camera SDK's focus view: the plain camera has none.
 */
package org.lasque.tusdk.impl.components.camera;

public class TuFocusTouchView {

    public static int getLayoutId() {
        return 0;
    }
}
