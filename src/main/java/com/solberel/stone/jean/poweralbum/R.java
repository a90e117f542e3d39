package com.solberel.stone.jean.poweralbum;

public final class R {
}
