package crypto;

/**
 * Encrypts and decrypts stored passwords.
 */
public interface PasswordEncryptor extends Encryptor, Decryptor {
}
