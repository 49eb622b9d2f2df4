package app.discovery.repo;

import app.course.cache.CourseInsertionAdapter;

import app.dispatch3.C_2;

import org.openedx.discovery.data.converter.DiscoveryConverter;

public final class DiscoveryRepository implements PageRemoteSource {
    public static final RepositoryFactory FACTORY = new RepositoryFactory(0);
    public final DiscoveryConverter converter = new DiscoveryConverter();
    public final C_2 api;
    public final CourseInsertionAdapter mapper;
    public final RepositoryListener listener;

    public DiscoveryRepository(C_2 api) {
        this.api = api;
        // Both helpers receive this during construction. Mapper is built while listener is still
        // null.
        mapper = new CourseInsertionAdapter(1, this);
        listener = new RepositoryListener(this);
    }
}
