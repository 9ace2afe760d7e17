package com.bravolia.api;

public final class R {
}
