package com.zenrilix.ai.data.model

/**
 * Answer to a push-token registration; the callers only need it to arrive.
 */
class FcmTokenModel
