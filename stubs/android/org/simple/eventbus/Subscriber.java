/*
 * Stand-in for AndroidEventBus (not served by any registry): marks a one-argument method that
 * receives the events posted under its tag.
 */
package org.simple.eventbus;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default EventBus.DEFAULT_TAG;

    ThreadMode mode() default ThreadMode.MAIN;
}
