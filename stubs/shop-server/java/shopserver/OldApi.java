// Stand-in for the shop's HTTP back end: the older version's act=...&op=... calls.
package shopserver;

class OldApi {

    static void register(ShopServer shop) {
    }
}
