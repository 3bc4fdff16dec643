package belvono.tplobby;

/** Stand-in for the author's TpLobby plug-in; TpWarp only declares a field of it. */
public class TpLobby {
}
