// Stand-in for Fabric Loader's EnvType (Fabric Loader is not served here): the side a class belongs to.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
