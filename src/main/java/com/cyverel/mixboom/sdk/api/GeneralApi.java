package com.cyverel.mixboom.sdk.api;

public interface GeneralApi {
    String BASE_URL = "https://api.game-studio.example/";
}
