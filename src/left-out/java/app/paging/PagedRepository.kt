package app.paging

// The parts of PagedRepository (src/main/java/app/paging/PagedRepository.kt) that cannot compile yet:
// they call DAO methods (getAll, deleteAll, insertAll, getFirstPage, insert), PageItem.createFrom,
// PageLocalSource.loadDetail and mapToDomain, which no file of the first commit declares.

    suspend fun fetchAll(): List<Any> =
        Q5_2.I(remote.api, { getAll() }, true, false).map { it.mapToDomain() }

    suspend fun fetchPage(pageNumber: Int): PageResult {

        val response = local.loadPage(
            page = pageNumber,
            forceRemote = false
        )

        // Page 1 resets the cached items before the new ones are stored
        if (pageNumber == 1) {
            // This delete must run before the insert below, or the new page 1 items would be wiped
            // too.
            Q5_2.I(remote.api, { deleteAll() }, false, true)
        }
        // Null results store nothing and return an empty list, but insertAll still runs with no
        // items.
        val items = response.results?.map {
            PageItem.createFrom(it)
        }.orEmpty()

        Q5_2.I(remote.api, { insertAll(*items.toTypedArray()) }, false, true)

        return PageResult(
            pagination = response.pagination.mapToDomain(),
            results = response.results?.map { it.mapToDomain() }.orEmpty()
        )
    }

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
