// Stand-in for the shop's HTTP back end: the older version's goods, shop, cart and order calls (act=...&op=...).
package shopserver;

class OldShopApi {

    static void register(ShopServer shop) {
    }
}
