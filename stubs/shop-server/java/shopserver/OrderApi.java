// Stand-in for the shop's HTTP back end: orders, virtual orders, refunds, after-sale, complaints, comments.
package shopserver;

class OrderApi {

    static void register(ShopServer shop) {
    }
}
