package lesson

/** The kinds of a course block that `app.lambda.ContentTypeMap` tells apart. */
enum class BlockType { VIDEO, PROBLEM, DISCUSSION }
