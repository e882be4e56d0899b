package initialization;

/** Stand-in for the ads SDK's set-up status. */
public class InitStatus {
}
