package cz.talsator.annie2.core2

import cz.talsator.annie2.types.SemVer

/** The oldest core version of a child unit that the master unit links to its subject. */
val MIN_CORE_VERSION = SemVer(0, 1, 0, null, null)
