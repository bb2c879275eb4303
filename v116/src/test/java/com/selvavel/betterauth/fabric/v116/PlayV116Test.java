package com.selvavel.betterauth.fabric.v116;

import com.selvavel.betterauth.fabric.PlayTest;

/** The 1.16 build in the stand-in game: it logs in with the chat message "/login <password>". */
class PlayV116Test extends PlayTest {
    PlayV116Test() {
        super("[server] chat message from Steve: /login secret");
    }
}
