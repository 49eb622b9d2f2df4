/*
 * Starts a fling: it builds the spring object once, seeds it with startValue, and estimates a
 * release velocity from a 20-slot ring buffer of timestamped samples. startFling records one
 * sample and registers this animator on spring.k. It then walks the buffer backwards to collect
 * samples that are close in time, turns them into a per-second velocity, and adds a
 * SpringUpdateListener to spring.j. onAnimationEnd only raises finished.
 */
package app.animation;

import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public final class FlingAnimator extends AnimatorBase {

    public r2.e_2 spring;

    public androidx.fragment.app.f_2 fragment;

    public final FrameClock frameClock;

    public boolean running;
    public boolean finished;

    /**
     * Stays -1 until assigned. startFling copies it into both the recorded sample and spring.b, so
     * a value assigned after the first call never reaches the spring.
     */
    public long startValue = -1L;

    /**
     * Holds millisecond timestamps and values; index names the newest slot. A timestamp of
     * Long.MIN_VALUE is read as the end of the history.
     */
    public final VelocitySampler velocityHistory = new VelocitySampler();


    public FlingAnimator(FrameClock frameClock) {
        this.frameClock = frameClock;
    }

    /**
     * Leaves spring set, so later startFling calls still skip the setup.
     */
    @Override
    public final void onAnimationEnd(AnimationEvent event) {

        finished = true;
    }

    public final void startFling() {

        // Setup runs only while spring is null, so repeated calls after the first do nothing.
        if (spring == null) {

            long now = AnimationUtils.currentAnimationTimeMillis();

            float value = (float) startValue;

            // Record the current sample in the 20-entry ring buffer.
            {

                VelocitySampler samples = velocityHistory;

                // The index advances before the write, so it names the newest sample; from 19 it
                // wraps to (19 + 1) % 20 = 0.
                int next = (samples.index + 1) % 20;
                samples.index = next;

                samples.timestamps[next] = now;
                samples.values[next] = value;
            }

            spring = new r2.e_2(new r2.d_2());

            r2.f_2 force = new r2.f_2();
            force.b = 1.0F;
            force.c = false;
            force.a = Math.sqrt(200.0F);
            force.c = false;
            spring.l = force;

            spring.b = startValue;
            spring.c = true;

            ArrayList listeners = spring.k;

            // Listeners can only join while spring.e is false; once it is true this throws instead
            // of registering.
            if (spring.e) throw new UnsupportedOperationException(
                    "Error: Update listeners must be added before" +
                            "the animation.");
            // The contains check keeps this animator from being registered twice.
            if (!listeners.contains(this)) listeners.add(this);

            float velocity = 0.0f;

            VelocitySampler samples = velocityHistory;

            r2.e_2 body = spring;

            int head = samples.index;

            // Estimate the release velocity from the most recent samples.
            if (head != 0 || samples.timestamps[head] != Long.MIN_VALUE) {

                long currentTime = samples.timestamps[head];

                long previousTime = currentTime;

                long time;

                int count = 0;

                while (true) {
                    time = samples.timestamps[head];
                    if (time == Long.MIN_VALUE) {
                        break;
                    }
                    float deltaTime = Math.abs(time - previousTime);
                    // Stops at the first sample more than 100 ms older than the newest, or more
                    // than 40 ms from the sample visited before it. The newest sample always
                    // passes, because both differences are 0.
                    if (currentTime - time > 100.0f ||
                            deltaTime > 40.0f) {

                        break;
                    }

                    // Steps backwards with wraparound from 0 to 19; at most 20 samples are
                    // counted.
                    head = head == 0 ? 19 : head - 1;

                    if (++count >= 20) {

                        break;
                    }

                    previousTime = time;
                }

                // With fewer than two usable samples, velocity stays 0.
                if (count >= 2) {
                    if (count == 2) {

                        int sampleIndex = samples.index;

                        if (sampleIndex == 0) {

                            sampleIndex = 19;
                        } else {

                            sampleIndex = sampleIndex - 1;
                        }

                        count = samples.index;

                        // With two samples, the result is the plain slope. Values 100 and 80 at
                        // 1016 ms and 1000 ms give 20 / 16 = 1.25 per ms, or 1250 per second.
                        // Equal timestamps leave velocity at 0.
                        long delta = samples.timestamps[count] - samples.timestamps[sampleIndex];
                        if (delta != 0.0f) {
                            float delta2 = samples.values[count] - samples.values[sampleIndex];
                            velocity = delta2 / delta;

                            velocity = velocity * 1000.0f;
                        }
                    } else {

                        head = samples.index;

                        // Adding 21 keeps the operand positive: head 1 with count 4 gives (1 - 4 +
                        // 21) % 20 = 18, so slots 18, 19, 0 and 1 are used. endIndex is one past
                        // the head.
                        int firstIndex = (head - count + 21) % 20;

                        int endIndex = (head + 21) % 20;


                        long firstSampleTime = samples.timestamps[firstIndex];

                        float sampleVelocity1 = samples.values[firstIndex];

                        int secondIndex = (firstIndex + 1) % 20;

                        int nextIndex;
                        float sumVelocity = 0.0f;

                        for (nextIndex = secondIndex % 20; nextIndex != endIndex; nextIndex = (nextIndex + 1) % 20) {

                            long nextTime = samples.timestamps[nextIndex];

                            float nextDeltaTime = nextTime - firstSampleTime;

                            // A segment with zero elapsed time is skipped, and the earlier sample
                            // stays the reference for the next segment.
                            if (nextDeltaTime != 0.0f) {

                                float nextVelocity = samples.values[nextIndex];
                                float d = Math.signum(sumVelocity);

                                float scaledVelocity = (float) (Math.sqrt(Math.abs(sumVelocity) * 2.0f) * d);

                                float slope = (nextVelocity - sampleVelocity1) / nextDeltaTime;
                                // The sum acts as v squared over 2. Each slope v adds |v| times
                                // its gap from the velocity sqrt(2|sum|) implied so far.
                                sumVelocity = Math.abs(slope) * (slope - scaledVelocity) + sumVelocity;

                                if (nextIndex == secondIndex) {

                                    // Halving the first segment makes a single segment exact:
                                    // slope 2 gives 2 * 2 = 4, halved to 2, and sqrt(2 * 2) = 2.
                                    sumVelocity *= 0.5f;
                                }

                                sampleVelocity1 = nextVelocity;
                                firstSampleTime = nextTime;
                            }
                        }

                        double sign = Math.signum(sumVelocity);
                        velocity = (float) (Math.sqrt(Math.abs(sumVelocity) * 2.0f) * sign);

                        // Timestamps are in milliseconds, so this scales the result to units per
                        // second.
                        velocity = velocity * 1000.0f;
                    }
                }
            }

            body.a = velocity;

            // Uses frameClock.maxValue as read at the moment the fling starts.
            body.f = frameClock.maxValue + 1L;
            body.g = -1f;
            body.i = 4.0f;

            final SpringUpdateListener listener = new SpringUpdateListener(this);
            ArrayList updates = spring.j;
            if (!updates.contains(listener)) updates.add(listener);
        }
    }
}
