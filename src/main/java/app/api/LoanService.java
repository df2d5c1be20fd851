package app.api;

/**
 * The loan calls of MainActivity under their old interface name; every endpoint is the one of
 * app.main.ApiService, so Retrofit builds the same requests from it.
 */
public interface LoanService extends app.main.ApiService {
}
