/*
 * Three fragment choices, each mapping to the fragment and mux flags.
 */
package com.belvetec.ang.data

enum class FragmentMode(val label: String, val useFragment: Boolean, val useMux: Boolean) {
    OFF("Off", false, false),
    ON("On", true, false),
    ON_WITH_MUX("On + Mux", true, true)
}
