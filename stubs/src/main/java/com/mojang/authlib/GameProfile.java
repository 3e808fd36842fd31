// Stand-in for authlib: a player's id and name.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final String name;

    /** The id stays with the game's own profile store, which the stand-in doesn't have. */
    public GameProfile(UUID id, String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
