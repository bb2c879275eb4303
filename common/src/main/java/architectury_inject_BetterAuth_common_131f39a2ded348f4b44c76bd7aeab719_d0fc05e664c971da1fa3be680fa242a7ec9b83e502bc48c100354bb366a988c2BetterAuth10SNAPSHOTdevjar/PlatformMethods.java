/*
 * Reports the current loader target as the fixed string "fabric", with no runtime detection of the
 * platform.
 */
package architectury_inject_BetterAuth_common_131f39a2ded348f4b44c76bd7aeab719_d0fc05e664c971da1fa3be680fa242a7ec9b83e502bc48c100354bb366a988c2BetterAuth10SNAPSHOTdevjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
