// Stand-in for the shop's HTTP back end: the older version's login, register, points, address, city, settings and news calls (act=...&op=...).
package shopserver;

class OldApi {

    static void register(ShopServer shop) {
    }
}
