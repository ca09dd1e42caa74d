/*
 * Holds an app's display name, its store package name and its catalog type, set once in the
 * constructor and read only through getters.
 */
package com.quaterix.sanambandsongs;

public class AppInfo {

    private String name;
    private String packageName;
    private String type;

    public AppInfo(String name, String packageName, String type) {
        this.name = name;
        this.packageName = packageName;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }
}
