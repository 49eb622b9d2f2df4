package weblinks

/** What a link of the program page opens; the program page hands each click to SwitchLambda kind 13. */
enum class IPickPage {
    ENROLLED_COURSE_INFO,
    ENROLLED_PROGRAM_INFO,
    PROGRAM_INFO,
    COURSE_INFO,
    ENROLL,
    COURSE,
    EXTERNAL,
}
