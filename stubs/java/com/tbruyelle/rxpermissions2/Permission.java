// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission (not served by any registry here):
// only the members this app calls.
package com.tbruyelle.rxpermissions2;

/** One permission's answer. */
public class Permission {

    public final String name;
    public final boolean granted;
    /** true when denied but Android would still show the request again (not "don't ask again") */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + "}";
    }
}
