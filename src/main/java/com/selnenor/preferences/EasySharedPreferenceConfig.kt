/*
 * Holds an immutable pair of file name and mode, made through the Builder. The Builder starts from
 * an empty name and MODE_PRIVATE. The companion holds one process-wide default, which only
 * initDefault sets.
 */
package com.selnenor.preferences

import android.content.Context

/**
 * Names the SharedPreferences file and mode that EasySharedPreference reads and writes.
 */
class EasySharedPreferenceConfig private constructor(val fileName: String, val mode: Int) {

    class Builder {
        private var fileName = ""
        private var mode = Context.MODE_PRIVATE

        fun inputFileName(fileName: String) = apply { this.fileName = fileName }

        fun inputMode(mode: Int) = apply { this.mode = mode }

        fun build() = EasySharedPreferenceConfig(fileName, mode)
    }

    companion object {
        /**
         * This stays null until initDefault runs. EasySharedPreference dereferences it with !!, so
         * reads before that throw.
         */
        var default: EasySharedPreferenceConfig? = null
            private set

        fun initDefault(config: EasySharedPreferenceConfig) {
            default = config
        }
    }
}
