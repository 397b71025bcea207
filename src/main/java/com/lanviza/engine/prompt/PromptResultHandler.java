package com.lanviza.engine.prompt;

/** Told how a prompt ended, by its code (see PromptController). */
public interface PromptResultHandler {

    void handle(int code);
}
