/*
 * Keeps one class-wide list of AppInfo entries, filled once when the class loads, and answers each
 * query by type with a new list of matching entries in catalog order.
 */
package com.quaterix.sanambandsongs;

import java.util.ArrayList;

/**
 * The developer's apps; this app itself is listed too, so callers leave it out.
 */
public class AppCatalog {

    private static ArrayList<AppInfo> apps = new ArrayList<>();

    static {
        apps.add(new AppInfo("Band Songs", "com.quaterix.sanambandsongs", "songs"));
        apps.add(new AppInfo("Example Love Songs", "com.example.lovesongs", "songs"));
        apps.add(new AppInfo("Example Party Hits", "com.example.partyhits", "songs"));
        apps.add(new AppInfo("Example Wallpapers", "com.example.wallpapers", "wallpapers"));
    }

    /**
     * The match is exact and case-sensitive, so "songs" returns three entries and an unknown or
     * null type returns an empty list. Callers may change the returned list freely, but the
     * AppInfo objects in it are shared with the catalog.
     */
    public static ArrayList<AppInfo> getApps(String type) {
        ArrayList<AppInfo> appsOfType = new ArrayList<>();
        for (AppInfo appInfo : apps) {
            if (appInfo.getType().equals(type)) {
                appsOfType.add(appInfo);
            }
        }
        return appsOfType;
    }
}
