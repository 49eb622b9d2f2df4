package app.paging

// The parts of PagedRepository (src/main/java/app/paging/PagedRepository.kt) that cannot compile yet:
// they call DAO methods (getAll, getFirstPage, insert) and PageLocalSource.loadDetail, which no file
// of the first commit declares, and nothing calls them.

    suspend fun fetchAll(): List<Any> =
        Q5_2.I(remote.api, { getAll() }, true, false).map { it.mapToDomain() }

    suspend fun fetchFirst(specializationId: String): Any? {

        return Q5_2.I(remote.api, { getFirstPage(specializationId) }, true, false)?.mapToDomain()
    }

    suspend fun fetchDetail(slug: String): Any {

        // The username is null when there is no session.
        val cached = local.loadDetail(slug, session.current()?.username)

        val item = PageItem.createFrom(cached)
        // The loaded detail is stored first, and the loaded object itself is what gets returned.
        Q5_2.I(remote.api, { insert(item) }, false, true)

        return cached.mapToDomain()
    }
