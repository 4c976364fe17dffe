/*
 * Remote config source contract: fetch with a continuation, then read config, enabled flag and
 * sampling rate.
 */
package app.flow;

import config.ConfigResult;

import app.context.Continuation2;

public interface RemoteConfigSource {
    Object fetch(Continuation2 continuation);

    ConfigResult getConfig();

    Boolean isEnabled();

    Double getSamplingRate();
}
