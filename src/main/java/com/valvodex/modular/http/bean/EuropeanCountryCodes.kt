package com.valvodex.modular.http.bean

/** The telephone country codes (CountryModel.tel) of the regions whose devices use the EU country code. */
val europeanCountryCodes: Set<String> = setOf(
    "30", "31", "32", "33", "34", "36", "39", "40", "41", "43", "44", "45", "46", "47", "48", "49",
    "350", "351", "352", "353", "354", "356", "357", "358", "359", "370", "371", "372", "385", "386", "420", "421", "423"
)
