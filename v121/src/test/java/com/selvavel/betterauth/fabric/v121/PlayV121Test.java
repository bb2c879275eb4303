package com.selvavel.betterauth.fabric.v121;

import com.selvavel.betterauth.fabric.PlayTest;

/** The 1.21 build in the stand-in game: it logs in with the command "login <password>". */
class PlayV121Test extends PlayTest {
    PlayV121Test() {
        super("[server] command from Steve: login secret");
    }
}
