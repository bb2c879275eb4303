package net.fabricmc.fabric.api.networking.v1;

/** Stand-in for Fabric API's packet sender; the stand-in game sends no packets and hands on none. */
public interface PacketSender {
}
