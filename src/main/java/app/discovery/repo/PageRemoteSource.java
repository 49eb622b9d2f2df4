package app.discovery.repo;

/** A source of catalog pages. */
public interface PageRemoteSource {
}
