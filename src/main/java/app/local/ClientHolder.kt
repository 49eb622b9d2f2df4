package app.local

import org.openedx.app.room.AppDatabase

/** The database that RemoteRepository's reads go through ([source]). */
class ClientHolder(val source: AppDatabase)
