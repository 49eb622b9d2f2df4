package app.course

import app.video.VideoStore

/** The course's offline content: [store] keeps its videos on the device. */
class CourseRepo(val store: VideoStore)
