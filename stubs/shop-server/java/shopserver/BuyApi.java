// Stand-in for the shop's HTTP back end: cart, addresses, goods orders, freight, pay.
package shopserver;

class BuyApi {

    static void register(ShopServer shop) {
    }
}
