package app.query

import java.util.concurrent.Callable

/** The query a query flow runs, once per signal. */
fun interface QueryCallable : Callable<Any?>
