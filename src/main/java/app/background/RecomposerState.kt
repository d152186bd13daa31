package app.background

/** A recomposer's states, lowest first: at ShuttingDown or below it takes no new runner. */
enum class RecomposerState { ShutDown, ShuttingDown, Inactive, Idle }
