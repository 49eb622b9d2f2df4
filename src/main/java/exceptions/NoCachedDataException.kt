package exceptions

/** Nothing is stored for the data asked for, and the network did not give it either. */
class NoCachedDataException : Exception()
