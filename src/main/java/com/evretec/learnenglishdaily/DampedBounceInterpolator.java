/*
 * Computes 1 − e^(−t/decay)·cos(frequency·t), a curve that starts at 0, swings above and below 1
 * and settles there.
 */
package com.evretec.learnenglishdaily;

import android.view.animation.Interpolator;

/**
 * Custom interpolation that produces an exponentially damped bounce effect.
 */
public class DampedBounceInterpolator implements Interpolator {
    double decay = 1.0;
    double frequency = 10;

    DampedBounceInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // A smaller decay settles sooner: with decay 0.2 at t = 1 the swing is scaled by e^−5,
        // about 0.007.
        return (float)
                (-1 * Math.pow(Math.E, -input / decay) * Math.cos(frequency * input) + 1);
    }
}
