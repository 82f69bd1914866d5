/*
 * A static registry of activities; screens add and remove themselves, and other code finishes them
 * by class or all at once.
 */
package com.cyverel.mixboom.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in creation order so screens can be closed from elsewhere.
 */
public class PageManager {
    /**
     * Holds strong references until removePage is called, and the same activity can be added
     * twice.
     */
    private static final List<Activity> mPages = new ArrayList<>();

    public static void addPage(Activity activity) {
        mPages.add(activity);
    }

    public static void removePage(Activity activity) {
        mPages.remove(activity);
    }

    /**
     * Finishes every open page of the given class.
     */
    public static void clearPage(Class<?> cls) {
        // Iterates over a copy, because finish can lead to removePage changing the list during the
        // loop.
        for (Activity activity : new ArrayList<>(mPages)) {
            // Exact class equality: subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Leaves the app by finishing every open page.
     */
    public static void AppExit(Context context) {
        // The context parameter is unused.
        for (Activity activity : new ArrayList<>(mPages)) {
            activity.finish();
        }
        // Cleared after finishing, so the registry is empty even if some pages never call
        // removePage.
        mPages.clear();
    }
}
