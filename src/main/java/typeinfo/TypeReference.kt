package typeinfo

@PublishedApi
internal class TypeReference<T>
