package qrcode

/** The QR preview's current code, written once in generated. */
typealias QrCodeResult = generated.GeneratedQr
