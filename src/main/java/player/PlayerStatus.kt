package player

/** The states of the video player that `player.state.PlaybackStateMap` tells apart. */
enum class PlayerStatus { ENDED, PAUSED, PLAYING }
