/*
 * Process-wide collection of activities, filled and emptied by callers through push and remove;
 * the eager static instance makes it one shared stack.
 */
package com.callenia.common_base.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开中的Activity（单例）
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first entry equal to the argument; an activity that is not in the stack is
        // ignored.
        activityStack.remove(activity);
    }
}
