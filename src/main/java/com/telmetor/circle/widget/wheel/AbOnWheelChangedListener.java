package com.telmetor.circle.widget.wheel;

/**
 * Told when the current item of an AbWheelView changes.
 */
public interface AbOnWheelChangedListener {
    void onChanged(AbWheelView wheel, int oldValue, int newValue);
}
