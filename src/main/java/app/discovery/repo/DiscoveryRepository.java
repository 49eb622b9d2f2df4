/*
 * PageRemoteSource that holds an AppDatabase, a new DiscoveryConverter and a
 * CourseInsertionAdapter built with 1 and this repository. The adapter is created after api is
 * set.
 */
package app.discovery.repo;

import app.course.cache.CourseInsertionAdapter;

import org.openedx.app.room.AppDatabase;

import org.openedx.discovery.data.converter.DiscoveryConverter;

public final class DiscoveryRepository implements PageRemoteSource {
    public static final RepositoryFactory FACTORY = new RepositoryFactory(0);
    public final DiscoveryConverter converter = new DiscoveryConverter();
    public final AppDatabase api;
    public final CourseInsertionAdapter mapper;

    public DiscoveryRepository(AppDatabase api) {
        this.api = api;
        mapper = new CourseInsertionAdapter(1, this);
    }
}
